package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;

// High-ecpm ad pools from the server: four pools of position configs.
public class HighEcpmPositionConfigBean {
    public ArrayList<PositionConfigBean> firstPoolConfigs;
    public ArrayList<PositionConfigBean> secondPoolConfigs;
    public ArrayList<PositionConfigBean> thirdPoolConfigs;
    public ArrayList<PositionConfigBean> fourthPoolConfigs;
}
