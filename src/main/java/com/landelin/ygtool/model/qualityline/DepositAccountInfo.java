/*
 * Serializable wrapper holding a BondAccountInfo list in a field named Response with a capital R,
 * read and written through conventional getResponse and setResponse accessors.
 */
package com.landelin.ygtool.model.qualityline;

import com.landelin.ygtool.model.BondAccountInfo;

import java.io.Serializable;
import java.util.List;

public class DepositAccountInfo implements Serializable{
    /* 银行账户列表 */
    private List<BondAccountInfo> Response;

    public List<BondAccountInfo> getResponse() {
        return Response;
    }

    public void setResponse(List<BondAccountInfo> response) {
        Response = response;
    }
}
