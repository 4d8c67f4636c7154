/*
 * Each run counts the first activity's duration down by one and shows it on the skip button, and
 * once it falls below 2 it stops the timer and opens the main activity. Starting from 3, one run
 * leaves 2 and the next leaves 1 and navigates.
 */
package app.callbacks;

/** 启动页倒计时：更新按钮文字，倒计时结束后进入主页 */
public final class SplashCountdownTask implements Runnable {
    public final com.app.xqapp.FirstActivity owner;

    public SplashCountdownTask(com.app.xqapp.FirstActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        com.app.xqapp.FirstActivity self = owner;
        self.duration--;
        self.binding.materialbutton1.setText(self.duration + " | 跳过");
        if (self.duration < 2) {
            self.timer.cancel();
            self.startActivity(new android.content.Intent(self.context, com.app.xqapp.MainActivity.class));
        }
    }
}
