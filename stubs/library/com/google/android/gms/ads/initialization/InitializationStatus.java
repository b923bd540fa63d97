// Stand-in for the ads SDK's initialization status: not the real library; an empty status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
