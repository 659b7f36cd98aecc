/*
 * Animates a view's height back down to a target height after it has been stretched. start()
 * records how far the view's bottom sits past the target as a ratio, then frameUpdater posts
 * itself to the handler again and again, shrinking the height each time. The shrink follows a
 * quintic ease-out until the ratio reaches 1. stop() sets finished, which ends the loop on its
 * next run.
 */
package com.valmetor.business.detail;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

public class Scaling {

	View target;
	int targetHeight;
	boolean finished = true;
	float ratio;

	long startTime;

    Handler handler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
		}
	};

	final Runnable frameUpdater = new Runnable() {
        public void run() {
			if (finished || !(ratio > 1)) return;

			// Milliseconds since start, scaled so 60 ms maps to progress 1.
			float duration = ((float) SystemClock.uptimeMillis() - startTime) / 60f;

			// Progress x runs from 0 at start to 1 after 60 ms; with ratio 1.5 at 30 ms, x is 0.5,
			// the ease gives 0.96875, and curRatio is about 1.016.
			float curRatio = ratio - (ratio - 1) * easeOutQuint(duration);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			if (curRatio > 1) {
				params.height = (int) (curRatio * targetHeight);
				target.setLayoutParams(params);
				handler.post(frameUpdater);
			} else {
				finished = true;
			}
		}

	};

	public void setTarget(View target, int height) {
		this.target = target;
		targetHeight = height;
	}

	public void stop() {
		finished = true;
	}

	public boolean isFinished() {
		return finished;
	}

	public void start() {
		startTime = SystemClock.uptimeMillis();
		ratio = target.getBottom() / (float) targetHeight;
		finished = false;
		handler.post(frameUpdater);
	}

	public float easeOutQuint(float x) {
		return 1 + (x - 1) * (x - 1) * (x - 1) * (x - 1) * (x - 1);
	}

}
