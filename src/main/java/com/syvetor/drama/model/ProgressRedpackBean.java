package com.syvetor.drama.model;

import java.util.List;

// The progress red packet: rewards collected per watched episode of a drama (filled by fastjson).
public class ProgressRedpackBean {
    public int redpackId;
    public int dramaId;
    public int status;
    public double amount;
    public double currentAmount;
    public double rewardAmount;
    public Progress progress;
    public Progress progressInfo;

    public static class Progress {
        public int total;
        public int current;
        public int sequence;
        public List<Double> rewards;
        public List<Double> amountList;
    }
}
