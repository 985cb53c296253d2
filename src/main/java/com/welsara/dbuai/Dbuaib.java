/*
 * Banner provider that builds a new Baidu mobads AdView from the stored context on every call, so
 * no view is reused.
 */
package com.welsara.dbuai;

import android.content.Context;
import android.view.View;

import com.welsara.common_tool.da.DABananer;
import com.baidu.mobads.AdView;

public class Dbuaib extends DABananer {

    public Dbuaib(Context mContext) {
        super(mContext);
    }

    @Override
    public View getDABananerView() {
        return new AdView(mContext);
    }
}
