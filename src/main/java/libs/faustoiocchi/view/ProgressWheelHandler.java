/*
 * Main-thread Handler that redraws the wheel on each message. While the wheel spins, it also
 * advances the value and schedules the next frame after frameDelay ms, so one message keeps the
 * loop running until isSpinning is cleared.
 */
package libs.faustoiocchi.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ProgressWheelHandler extends Handler {

    private ProgressWheelView wheel;

    ProgressWheelHandler(ProgressWheelView wheel) {
        super(Looper.getMainLooper());
        this.wheel = wheel;
    }

    @Override
    public void handleMessage(Message msg) {
        wheel.invalidate();
        if (wheel.isSpinning) {
            // The value steps by increment percent of maxValue.
            int counter = (int) (wheel.value * 100.0 / wheel.maxValue) + wheel.increment;
            // Integer math: value 50, maxValue 200, increment 2 gives counter 25 + 2 = 27, then
            // 200 * 27 / 100 = 54.
            wheel.value = wheel.maxValue * counter / 100;

            if (wheel.value > wheel.maxValue) {
                // A value equal to maxValue is kept for one frame; only the step past it wraps to
                // 0.
                wheel.value = 0;
            }

            // Next frame
            sendEmptyMessageDelayed(0, wheel.frameDelay);
        }
    }
}
