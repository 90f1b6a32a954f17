// Stand-in for BackgroundLibrary's DrawableCreator: builds a rounded-rectangle GradientDrawable
// (solid colour, stroke, corner radii), or a pressed/normal StateListDrawable of two of them.
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import java.util.ArrayList;
import java.util.List;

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
        // them out and buildTextColor() makes the list.
        private Integer checkedTextColor;
        private Integer unCheckedTextColor;
        private Integer focusedTextColor;
        private Integer unFocusedTextColor;

        public Builder setCheckedTextColor(int color) {
            checkedTextColor = color;
            return this;
        }

        public Builder setUnCheckedTextColor(int color) {
            unCheckedTextColor = color;
            return this;
        }

        public Builder setFocusedTextColor(int color) {
            focusedTextColor = color;
            return this;
        }

        public Builder setUnFocusedTextColor(int color) {
            unFocusedTextColor = color;
            return this;
        }

        /** The text colours set, by state; null when none was set. */
        public ColorStateList buildTextColor() {
            List<int[]> states = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            add(states, colors, android.R.attr.state_checked, checkedTextColor);
            add(states, colors, -android.R.attr.state_checked, unCheckedTextColor);
            add(states, colors, android.R.attr.state_focused, focusedTextColor);
            add(states, colors, -android.R.attr.state_focused, unFocusedTextColor);
            if (states.isEmpty()) {
                return null;
            }
            int[] values = new int[colors.size()];
            for (int i = 0; i < values.length; i++) values[i] = colors.get(i);
            return new ColorStateList(states.toArray(new int[0][]), values);
        }

        private static void add(List<int[]> states, List<Integer> colors, int state, Integer color) {
            if (color == null) return;
            states.add(new int[]{state});
            colors.add(color);
        }

        /** The background: one shape, or a pressed/normal pair when pressed colours were set. */
        public Drawable build() {
            // Pressed is the only state here, while the library's Builder also makes checked,
            // selected, enabled, focused and ripple backgrounds.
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
            // The shape is always a rectangle here, while the library's Builder also offers
            // setShape for ovals, lines and rings.
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (cornerRadii != null) drawable.setCornerRadii(cornerRadii);
            if (color != null) drawable.setColor(color);
            if (strokeColor != null && strokeWidth > 0) drawable.setStroke((int) strokeWidth, strokeColor);
            return drawable;
        }
    }
}
