package com.telmeno.core.contentsdk.base.scene.xiaoman;

// A Xiaoman entrance material (image and link).
public class Material {
    public String title;
    public String imageUrl;
    public String linkUrl;
}
