/*
 * Dispatches a click by selector. Case 0 queues one download for each entry in the atlas
 * activity's list and then opens the download activity. Case 1 forwards to the download activity's
 * menu handler, case 2 appends a digit to an unlock dialog's field, and other values open a
 * browser through FourFragment.
 */
package app.callbacks;

/** 按 selector 分发点击事件；case 0 批量下载图集图片 */
public final class DownloadClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final Object target;

    public DownloadClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                com.app.xqapp.AtlasActivity self = (com.app.xqapp.AtlasActivity) target;
                // Each entry's url value is both the download source and the task's extended
                // field, and permission and path-occupancy checks are skipped. The file name joins
                // a millisecond timestamp with the index, so for i = 3 it ends in the timestamp,
                // then 3, then .png. An empty list creates no tasks but still opens the download
                // page.
                for (int i = 0; i < self.listmap.size(); i++) {
                        com.arialyy.aria.core.Aria.download(self.context)
                            .load(String.valueOf(self.listmap.get(i).get("url")))
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(String.valueOf(self.listmap.get(i).get("url")))
                                          .setFilePath(utils.StorageUtil.getStoragePath() + "/" + self.getString(com.app.xqapp.R.string.app_name) + "/图片/Image-" + new java.text.SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new java.util.Date()) + i + ".png")
                            .create();
                }
                self.startActivity(new android.content.Intent(self.context, com.app.xqapp.DownActivity.class));
                break;
            case 1:
                com.app.xqapp.DownActivity.onMenuClick((com.app.xqapp.DownActivity) target, view);
                break;
            case 2:
                com.app.xqapp.databinding.DialogUnlockBinding binding = (com.app.xqapp.databinding.DialogUnlockBinding) target;
                String text = binding.textInputEditText2.getText().toString();
                binding.textInputEditText2.setText(text + "4");
                break;
            default:
                com.app.xqapp.fragment.FourFragment.openFirstBrowser((com.app.xqapp.fragment.FourFragment) target, view);
                break;
        }
    }
}
