package com.syvetor.drama.model;

import java.util.List;

// Drama ids recommended by the server: a primary and a backup list (filled by fastjson).
public class DramaConfigUrls {
    public List<String> primaryUrls;
    public List<String> backupUrls;
}
