/*
 * Edits a nickname. The field starts with the "name" argument, and the save action in the title
 * bar puts the trimmed text into a "name" extra, sets it as the host activity's result with code
 * 444, and closes the page.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.actlink.NaviRightListener;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

/*
 * 昵称：改好后以 444 + "name" 交回 UserInfoFra
 * */
public class NickNameFra extends TitleFragment implements NaviRightListener {

    EditText etName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode shifts the window instead of resizing it, so the focused field stays visible
        // when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_nickname, container, false);
        etName = rootView.findViewById(R.id.etName);
        // The arguments bundle must be present here; a missing "name" key only leaves the field
        // empty.
        etName.setText(getArguments().getString("name"));
        // Puts the cursor after the existing text, so typing appends to the current nickname.
        etName.setSelection(etName.getText().length());
        return rootView;
    }

    @Override
    public String rightText() {
        return "保存";
    }

    /*
    标题右边 保存
    * */
    @Override
    public void onRightClicked(View v) {
        // Trimming first means input made only of spaces is rejected as empty.
        String name = etName.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.show("请输入昵称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        act.setResult(444, intent);
        act.finishSelf();
    }

    @Override
    public String getTitleName() {
        return "昵称";
    }
}
