// A stand-in for Play Billing's QueryProductDetailsParams (the billing library is not served here):
// the products to look up. The billing stand-in finds none of them.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {

    private final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> productList = new ArrayList<>();

        private Builder() {
        }

        public Builder setProductList(List<Product> productList) {
            this.productList = new ArrayList<>(productList);
            return this;
        }

        /**
         * Builds with an empty list, unlike Play Billing, which throws IllegalArgumentException.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(productList);
        }
    }

    public static final class Product {
        private final String productId;
        private final String productType;

        private Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            private Builder() {
            }

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * Builds with a null id or type, unlike Play Billing, which throws
             * IllegalArgumentException.
             */
            public Product build() {
                return new Product(this);
            }
        }
    }
}
