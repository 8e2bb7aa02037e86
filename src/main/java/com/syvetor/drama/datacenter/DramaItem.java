/*
 * Holds one drama's saved state, backed by either a DramaInfo (gzdpDrama) or a KsContentItem
 * (ksDrama), plus per-episode lock and finish flags, and is written to and read from JSON by
 * fastjson under the names in its annotations. The accessors check gzdpDrama first, then ksDrama,
 * and fall back to "", -1 or 0. copyDrama builds a new item from an old one and then recomputes
 * the finish counters from the copied episodes. Episode numbers passed to getEpisode and
 * isEpisodeLocked are 1-based.
 */
package com.syvetor.drama.datacenter;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.DramaInfo;

public class DramaItem {

  /**
   * Defaults to 1 for a new item; copyDrama copies the source's value over it.
   */
  @JSONField(name = "dramaSourceType")
  public int dramaSourceType = 1;
  /**
   * The serialize = false fields are left out of JSON output, and copyDrama does not copy them.
   */
  @JSONField(serialize = false)
  public String localCache;
  @JSONField(serialize = false)
  public String cacheKey;
  @JSONField(serialize = false)
  public Integer cacheIndex;

  @JSONField(name = "gzKSDrama")
  public KsContentItem ksDrama;

  @JSONField(name = "gzdpDrama")
  public DramaInfo gzdpDrama;
  @JSONField(name = "heatNum")
  public long heatNum;
  @JSONField(name = "heatType")
  public int heatType;
  @JSONField(name = "lastViewNo")
  public int lastViewNo;
  @JSONField(name = "lastViewTime")
  public String lastViewTime;
  @JSONField(name = "unLockEpisodes")
  public List<String> unlockEpisodes;

  @JSONField(name = "finishEpisodes")
  public List<String> finishedEpisodes;

  @JSONField(name = "isFinishedNum")
  public int finishedNum;

  @JSONField(name = "isFinishedMaxNum")
  public int finishedMaxNum;

  @JSONField(name = "indexUnlock")
  public int indexUnlock;

  @JSONField(name = "gzType")
  public int gzType;

  /**
   * Starts at -1 and is copied by copyDrama, but getReceiveFinishAwardNo does not read this field;
   * it reads the source objects instead.
   */
  @JSONField(name = "receiveFinishAwardNo")
  public int receiveFinishAwardNo = -1;

  @JSONField(name = "episode")
  public List<Episode> episodes;

  @JSONField(name = "viewOrder")
  public int viewOrder;

  @JSONField(name = "dramaPoster")
  public DramaPoster dramaPoster;

  public static class DramaPoster {
    @JSONField(name = "posterId")
    public String posterId;
  }

  /**
   * DramaInfo and each Episode get fresh copies, but unlockEpisodes, finishedEpisodes and ksDrama
   * are assigned by reference, so both items share them. A heatNum of 0 counts as unset and is
   * replaced with a bucket taken from the title hash, which needs gzdpDrama and its title to be
   * non-null.
   */
  public static DramaItem copyDrama(DramaItem drama) {
    DramaItem item = new DramaItem();
    item.gzdpDrama = DramaInfo.copy(drama.gzdpDrama);
    if (drama.heatNum == 0){
      item.heatNum = toHeatBucket(item.gzdpDrama.title.hashCode());
    }else {
      item.heatNum = drama.heatNum;
    }
    item.heatType = drama.heatType;
    item.lastViewNo = drama.lastViewNo;
    item.lastViewTime = drama.lastViewTime;

    item.unlockEpisodes = drama.unlockEpisodes;
    item.finishedEpisodes = drama.finishedEpisodes;
    item.indexUnlock = drama.indexUnlock;
    item.gzType = drama.gzType;
    item.receiveFinishAwardNo = drama.receiveFinishAwardNo;
    if (drama.episodes != null) {
      List<Episode> episodes = new ArrayList<>();
      for (Episode ep : drama.episodes) {
        episodes.add(Episode.copy(ep));
      }
      item.episodes = episodes;
    }
    // Both counters are computed from the copied episodes, so this must come after the episode
    // loop; with no episodes list both become 0.
    item.finishedNum = item.getFinishedCount();
    item.finishedMaxNum = item.getMaxFinishedIndex();
    item.viewOrder = drama.viewOrder;

    item.ksDrama = drama.ksDrama;
    item.dramaSourceType  = drama.dramaSourceType;

    return item;
  }

  /**
   * Maps a hash to 0..9999; for example, -123456 gives 123456 % 10000 = 3456. Integer.MIN_VALUE is
   * the one exception: Math.abs returns it unchanged, so the result is -3648.
   */
  public static long toHeatBucket(int hash) {
    return Math.abs(hash) % 10000;
  }

  @Override
  public String toString() {
    // Builds the text from decoded literals placed between the field values.
    String formatText = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.gzdpDrama + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.heatNum + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastViewNo + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastViewTime + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.unlockEpisodes + StringDecoder.decode(new byte[]{}, new byte[]{}) + indexUnlock + StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes + "}";
    return formatText;
  }

  /** The episode now playing on the KS player page (the last viewed one). */
  @JSONField(serialize = false, deserialize = false)
  public int getEpisodeNumber() {
    return lastViewNo;
  }

  /**
   * Hidden from JSON in both directions so that lastViewNo is written only once, under its own
   * name.
   */
  @JSONField(serialize = false, deserialize = false)
  public void setEpisodeNumber(int episodeNumber) {
    lastViewNo = episodeNumber;
  }

  /**
   * For a gzdpDrama item this returns its title; otherwise it returns the KS data's lastViewId.
   */
  public String getLastViewId() {
    if (gzdpDrama != null) {
      //dp
      return gzdpDrama.title;
    } else if (ksDrama != null) {
      //ks
      return ksDrama.data.lastViewId;
    }

    return "";
  }

  /**
   * Unlike getLastViewId, this moves on to the KS name when gzdpDrama exists but has no
   * description.
   */
  public String dramaName() {
    if (gzdpDrama != null && gzdpDrama.description != null) {
      //dp
      return gzdpDrama.description;
    } else if (ksDrama != null && ksDrama.data != null && ksDrama.data.name != null) {
      //ks
      return ksDrama.data.name;
    }

    return "";
  }

  public long getDramaId() {
    if (gzdpDrama != null) {
      //dp
      return gzdpDrama.dramaId;
    } else if (ksDrama != null) {
      //ks
      return ksDrama.data.dramaId;
    }

    return -1L;
  }


  /**
   * A gzdpDrama item counts its own episode list, while a KS item reports totalEpisodes from its
   * data.
   */
  public int getEpisodeCount() {
    if (gzdpDrama != null) {
      //dp
      if (episodes == null) return 0;
      return episodes.size();
    } else if (ksDrama != null) {
      //ks
      return ksDrama.data.totalEpisodes;
    }

    return 0;
  }

  public int getFinishedCount() {
    int count = 0;
    if (episodes != null) {
      for (Episode episode : episodes) {
        if (episode.finished) {
          count++;
        }
      }
    }
    return count;
  }

  /**
   * For a gzdpDrama item this returns its currentEpisode.
   */
  public int getReceiveFinishAwardNo() {
    if (gzdpDrama != null) {
      return gzdpDrama.currentEpisode;
    } else if (ksDrama != null) {
      return ksDrama.data.receiveFinishAwardNo;
    }

    return 0;
  }

  public int unlockedCount() {
    int count = 0;
    if (episodes != null) {
      for (Episode episode : episodes) {
        if (!episode.locked) {
          count++;
        }
      }
    }
    return count;
  }

  /**
   * Returns the highest episodeIndex among finished episodes, or 0 if none are finished; finished
   * indices 2 and 5 give 5.
   */
  public int getMaxFinishedIndex() {
    int max = 0;
    if (episodes != null) {
      for (Episode episode : episodes) {
        if (episode.finished && episode.episodeIndex > max) {
          max = episode.episodeIndex;
        }
      }
    }
    return max;
  }

  /**
   * Works like getMaxFinishedIndex but over locked episodes.
   */
  public int maxLockedIndex() {
    int max = 0;
    if (episodes != null) {
      for (Episode episode : episodes) {
        if (episode.locked && episode.episodeIndex > max) {
          max = episode.episodeIndex;
        }
      }
    }
    return max;
  }


  /**
   * Takes a 1-based number: 1 maps to list position 0, and 0 or any number above size() returns
   * null.
   */
  public Episode getEpisode(int index) {
    if (episodes == null) return null;
    int realIndex = index - 1;
    if (realIndex < 0 || episodes.size() <= realIndex) {
      return null;
    }
    return episodes.get(realIndex);
  }

  /**
   * Uses the same 1-based mapping, with no range check, so index must be in 1..episodes.size(); it
   * returns false when there is no list.
   */
  public boolean isEpisodeLocked(int index) {
    if (episodes != null) {
      return episodes.get(index -1).locked;
    }
    return false;
  }

  /**
   * For a gzdpDrama item this returns its coverImage.
   */
  public String title() {
    if (gzdpDrama != null && gzdpDrama.coverImage != null) {
      //dp
      return gzdpDrama.coverImage;
    } else if (ksDrama != null && ksDrama.data != null && ksDrama.data.title != null) {
      //ks
      return ksDrama.data.title;
    }

    return "";
  }

  /**
   * Orders by episodeIndex, so sorting a list puts it in episode order.
   */
  public static class Episode implements Comparable<Episode> {

    @JSONField(name = "episodeIndex")
    public Integer episodeIndex;
    @JSONField(name = "isLock")
    public boolean locked;
    @JSONField(name = "isFinished")
    public boolean finished;
    @JSONField(name = "episode")
    public String episodeLabel;

    public static Episode copy(Episode episode) {
      Episode e = new Episode();
      e.episodeIndex = episode.episodeIndex;
      e.episodeLabel = episode.episodeLabel;
      e.locked = episode.locked;
      e.finished = episode.finished;
      return e;
    }

    /**
     * The label wraps the index in decoded text; finished stays false.
     */
    public static Episode create(int episodeIndex, boolean locked) {
      Episode episode = new Episode();
      episode.episodeIndex = episodeIndex;
      episode.episodeLabel = StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeIndex + StringDecoder.decode(new byte[]{}, new byte[]{});
      episode.locked = locked;
      return episode;
    }

    @Override
    public String toString() {
      String formatText = StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + locked + "}";
      return formatText;
    }

    @Override
    public int compareTo(Episode o) {
      // Unboxes both indices, so neither may be null.
      return episodeIndex.compareTo(o.episodeIndex);
    }
  }
}
