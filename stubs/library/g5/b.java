// Stand-in for the ads SDK's initialization status: not the real library; an empty status object.
package g5;

public class b {
}
