// Stand-in for Glide's request manager: not the real library; it starts a request for a model.
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder load(String model) {
        return new RequestBuilder(model);
    }
}
