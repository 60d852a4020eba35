/*
 * Stand-in for the load settings of Meta Audience Network's ads (buildLoadAdConfig): the
 * listener that hears of the load.
 */
package com.facebook.ads;

public final class LoadConfig<L extends AdListener> {
    final L listener;

    private LoadConfig(L listener) {
        this.listener = listener;
    }

    public static final class Builder<L extends AdListener> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return new LoadConfig<>(listener);
        }
    }
}
