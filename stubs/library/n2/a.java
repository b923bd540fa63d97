// Stand-in for Glide's data source: not the real library; loads here come from local files only.
package n2;

public enum a {
    LOCAL
}
