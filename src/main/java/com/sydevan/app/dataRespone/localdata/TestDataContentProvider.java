/*
 * Static builders of placeholder lists for screens without real data. Each call returns a new
 * ArrayList of fixed strings: ten for images and tips, six for resume and company entries.
 */
package com.sydevan.app.dataRespone.localdata;

import com.blankj.utilcode.util.Utils;
import com.sydevan.app.R;

import java.util.ArrayList;
import java.util.List;

public class TestDataContentProvider {
    public static List<String> getTestImageList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Every entry is the same string resource, read through Utils.getApp(), so that
            // utility's application must already be set.
            list.add(Utils.getApp().getString(R.string.test_image_url));
        }
        return list;
    }

    public static List<String> getTestTips() {
        List<String> tips = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            tips.add("俏丽吗" + i);
        }
        return tips;
    }

    public static List<String> getTestEmployeeResumeData(){
        List<String> testList = new ArrayList<>();
        for (int i = 0; i < 6; i++){
            // Indices 0 to 5 give "2012.00" through "2012.05".
            testList.add("保姆培训 2011.06-2012.0"+i);
        }
        return testList;
    }

    public static List<String> getTestCompanyDetailsData(){
        List<String> testList = new ArrayList<>();
        for (int i = 0; i < 6; i++){
            testList.add("全部"+"服务"+i);
        }
        return testList;
    }
}
