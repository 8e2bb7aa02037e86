package com.syvetor.drama.model;

// Home data: the progress red packet or the radar red packet currently on offer (filled by fastjson).
public class EarnProgressResult {
    public ProgressRedpackBean progressRedpackBean;
    public BalanceInfo balanceInfo;
}
