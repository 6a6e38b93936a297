// Stand-in for the analytics SDK's HitBuilders, which no registry here serves. Only the builders and
// setters that AppTracker calls; a built hit is empty, since the stand-in Tracker sends nothing.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
    private HitBuilders() {
    }

    @SuppressWarnings("unchecked")
    public static class HitBuilder<T extends HitBuilder<T>> {
        public T setCampaignParamsFromUrl(String url) {
            return (T) this;
        }

        public T addProduct(Product product) {
            return (T) this;
        }

        public T setProductAction(ProductAction action) {
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>();
        }
    }

    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder setCategory(String category) {
            return this;
        }

        public EventBuilder setAction(String action) {
            return this;
        }

        public EventBuilder setLabel(String label) {
            return this;
        }

        public EventBuilder setValue(long value) {
            return this;
        }
    }
}
