package com.valmevia.transithop.framework.lib.easingsystem.function;

public class Spline implements EasingFunction{
    // Control points of the curve; it runs from startPoint to endPoint
    float startPoint = 0f;
    float endPoint = 1f;
    float startTangent;
    float endTangent;


    /**
     * endTangent is stored negated, so it enters the formula with the opposite sign to the
     * argument.
     */
    public Spline(float startTangent, float endTangent) {
        this.startTangent = startTangent;
        this.endTangent = -endTangent;
    }
    @Override
    public float apply(float value) {
        // Because the start and end points are fixed at 0 and 1, t = 0 gives 0 and t = 1 gives 1
        // for any tangents.
        float t = value;  // 't' is the normalized time (0 to 1)

        // Catmull-Rom cubic interpolation over the four control points
        return (float) ((startPoint * 2.0f + (-startTangent + endPoint) * t
                + (2.0f * startTangent - 5.0f * startPoint + 4.0f * endPoint - endTangent) * t * t
                + (-startTangent + startPoint * 3.0f - endPoint * 3.0f + endTangent) * t * t * t) * 0.5);
    }
}
