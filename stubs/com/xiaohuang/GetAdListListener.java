package com.xiaohuang;

import java.util.List;

/** Part of the stand-in for the Dianjoy offer wall SDK: see DevInit. */
public interface GetAdListListener {
    void getAdListSucceeded(List result);

    void getAdListFailed(String errorString);
}
