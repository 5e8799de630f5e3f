/*
 * Builder for a screen item model; its only setter returns the builder, so calls chain.
 */
package app.dashboard2;

public interface ScreenItemModelBuilder {

    ScreenItemModelBuilder setBackgroundColor(Integer color);
}
