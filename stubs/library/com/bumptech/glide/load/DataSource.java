// Stand-in for Glide's data source: not the real library; loads here come from local files only.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL
}
