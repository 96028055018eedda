/*
 * Serializable pair of a DetailsRootModel list and a HoldModel, reached through plain getters and
 * setters that keep the references given, so the caller and this holder share those objects.
 */
package com.landelin.ygtool.model.qualityline;

import java.io.Serializable;
import java.util.List;

public class BaseDetailsModel implements Serializable {

    /*模板列表*/
    private List<DetailsRootModel> all;
    /*已选择*/
    private HoldModel hold;

    public List<DetailsRootModel> getAll() {
        return all;
    }

    public void setAll(List<DetailsRootModel> all) {
        this.all = all;
    }

    public HoldModel getHold() {
        return hold;
    }

    public void setHold(HoldModel hold) {
        this.hold = hold;
    }

}
