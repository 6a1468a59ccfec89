// Stands in for AppLovin's AppLovinSdkConfiguration: what the SDK reports once initialized.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
