package model;

/**
 * A sticker pack: its name (also its folder under "Sticker Module"), the address of its thumbnail
 * and of its zip.
 */
public class StickerCategory {
    public String name;
    public String thumbnail;
    public String zip;

    public StickerCategory(String name, String thumbnail, String zip) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.zip = zip;
    }
}
