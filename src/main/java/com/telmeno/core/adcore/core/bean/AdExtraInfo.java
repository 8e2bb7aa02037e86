package com.telmeno.core.adcore.core.bean;

// Readable name of li1llI1ll (extra-reward info).
public class AdExtraInfo extends li1llI1ll {
}
