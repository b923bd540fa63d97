// Stand-in for the ads SDK's interstitial load callback: not the real library; a = failed, b = loaded.
package k5;

import a5.m_2;

public abstract class b {
    public void a(m_2 adError) {
    }

    public void b(Object interstitialAd) {
    }
}
