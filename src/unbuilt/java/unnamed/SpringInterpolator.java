/*
 * Damped spring that moves position and velocity toward targetPosition whenever getInterpolation
 * gets a later time. It integrates the elapsed time in sub-steps, optionally bouncing off walls at
 * 0 and 1. Once the spring is at rest, position snaps to the target.
 */
package unnamed;

public class SpringInterpolator implements AnimatedInterpolator {

    public double damping = 0.5;
    public float lastTime;
    public double targetPosition;

    public float position;
    public float velocity;

    /**
     * Compared with a magnitude that combines displacement and velocity; at or below it, the
     * spring counts as resting.
     */
    public float restThreshold;

    public double mass;
    public float stiffness;

    /**
     * Bit 1 enables the wall at 0 and bit 2 the wall at 1; 0 disables both.
     */
    public int wallMode = 0;

    @Override
    public final float getVelocity() {
        return 0;
    }

    @Override
    public final boolean isAtRest() {

        double diff = position - targetPosition;
        return Math.sqrt((mass * diff * diff + (double) velocity * velocity * stiffness) / mass) <= restThreshold;
    }

    @Override
    public final float getInterpolation(float currentTime) {

        float time = currentTime;
        double seconds = time - lastTime;

        // A zero or backward time step only resyncs lastTime, so a repeated time never integrates
        // twice.
        if (seconds <= 0) {
            lastTime = time;
            if (isAtRest()) {
                position = (float) targetPosition;
            }
            return position;
        }

        double omega = Math.sqrt(mass / stiffness);
        // Sub-step count is derived from omega and the elapsed time; e.g. omega 1 and 0.5 seconds
        // give (int)(9/2 + 1) = 5 steps of 0.1 seconds.
        int iters = (int) (9d / (omega * seconds * 4d) + 1d);
        double dt = seconds / iters;

        for (int i = 0; i < iters; i++) {
            float x = position;
            float v = velocity;

            // velocity at the half step, used to estimate the velocity change over the full step
            double halfStepVelocity = (-mass * (x - targetPosition) - damping * v) / stiffness * dt / 2d + v;
            double deltaVelocity = (-(dt * halfStepVelocity / 2d + x - targetPosition) * mass - halfStepVelocity * damping) / stiffness * dt;

            velocity = v + (float) deltaVelocity;
            position = x + (float) ((deltaVelocity / 2d + v) * dt);

            // bounce off the 0 and 1 walls when enabled
            if (wallMode > 0) {

                if (position < 0 && (wallMode & 1) == 1) {
                    // Reflecting the position and reversing the velocity mirrors the overshoot
                    // back inside the wall.
                    position = -position;
                    velocity = -velocity;
                }

                if (position > 1 && (wallMode & 2) == 2) {
                    position = 2 - position;
                    velocity = -velocity;
                }
            }
        }

        lastTime = time;
        if (isAtRest()) {
            position = (float) targetPosition;
        }

        return position;
    }
}
