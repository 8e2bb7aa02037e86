package com.syvetor.drama.model;

// The radar red packet on offer (filled by fastjson).
public class BalanceInfo {
    public int redpackId;
}
