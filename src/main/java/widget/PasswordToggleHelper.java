package widget;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

/** A password field and the control that shows whether it is visible. */
public class PasswordToggleHelper {
    public final EditText editText;
    public final TextView toggle;

    public PasswordToggleHelper(EditText editText, TextView toggle) {
        this.editText = editText;
        this.toggle = toggle;
    }

    public void updateToggleState() {
        // The label names the action: 显示 while the text is masked, 隐藏 while it is shown.
        toggle.setText(editText.getTransformationMethod() instanceof PasswordTransformationMethod ? "显示" : "隐藏");
    }
}
