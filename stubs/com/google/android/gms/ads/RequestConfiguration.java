// Stands in for Google Mobile Ads' RequestConfiguration: settings for all ad requests.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    RequestConfiguration() {
    }

    public static class Builder {

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
