// Stand-in for BackgroundLibrary's DrawableCreator: builds a rounded-rectangle GradientDrawable
// (solid colour, stroke, corner radii), or a pressed/normal StateListDrawable of two of them.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {

    public static class Builder {

        private float[] cornerRadii;
        private Integer solidColor;
        private Integer pressedSolidColor;
        private Integer normalSolidColor;
        private float strokeWidth;
        private Integer strokeColor;

        public Builder setCornersRadius(float radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        public Builder setCornersRadius(float bottomLeftRadius, float bottomRightRadius, float topLeftRadius, float topRightRadius) {
            cornerRadii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setPressedSolidColor(int pressedColor, int normalColor) {
            pressedSolidColor = pressedColor;
            normalSolidColor = normalColor;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        // Text colours belong to a text colour state list, not to a background: build() leaves
        // them out.

        public Builder setCheckedTextColor(int color) {
            return this;
        }

        public Builder setUnCheckedTextColor(int color) {
            return this;
        }

        public Builder setFocusedTextColor(int color) {
            return this;
        }

        public Builder setUnFocusedTextColor(int color) {
            return this;
        }

        /** The background: one shape, or a pressed/normal pair when pressed colours were set. */
        public Drawable build() {
            if (pressedSolidColor == null) {
                return shape(solidColor);
            }
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedSolidColor));
            states.addState(new int[]{}, shape(normalSolidColor));
            return states;
        }

        private GradientDrawable shape(Integer color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (cornerRadii != null) drawable.setCornerRadii(cornerRadii);
            if (color != null) drawable.setColor(color);
            if (strokeColor != null && strokeWidth > 0) drawable.setStroke((int) strokeWidth, strokeColor);
            return drawable;
        }
    }
}
