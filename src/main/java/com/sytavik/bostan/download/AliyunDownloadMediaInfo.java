/*
 * Holds what is known about one downloadable video item: episode metadata (name, description and
 * their Ar variants, picture, subtitle, play position), the player source as a vid plus VidSts or
 * VidAuth credentials, download state such as progress, status, size, format, save path and track,
 * and watch and selection flags. Every field is public, and the getters and setters beside them
 * store values unchecked, so callers may use either. Equality keys on the vid and, unless a TV id
 * is present, the quality, and hashCode stays consistent by hashing the vid alone. toString prints
 * the fields as one line for logging.
 */
package com.sytavik.bostan.download;

import android.text.TextUtils;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

import java.util.Arrays;

/**
 * 下载的视频基本信息
 */
public class AliyunDownloadMediaInfo {
    // using vid + quality as unique id.
	public int episodeId;
	public String episodeName;
	public String episodeNameAr;
	public String collectStatus;
	public String adId;
	public String description;
	public String descriptionAr;
	public int playPosition;
    public String episodePic;
    /**
     * Stored as given; nothing in this class ties the value to whether vidSts or vidAuth is the
     * one set.
     */
    public int vidType;
    public String mVid;
    public VidSts vidSts;

    public VidAuth vidAuth;

    public String mQuality;
    /**
     * Starts at 0, and setProgress stores any int without a range check, so bounds are the
     * caller's job.
     */
    public int mProgress = 0;
    /**
     * Stays null until setSavePath is called, so readers must handle an item that has no file
     * location yet.
     */
    public String mSavePath = null;
    public String mTitle;
    public String mCoverUrl;
    public long mDuration;
    /**
     * Has no default value, so getStatus returns null until setStatus is first called.
     */
    public Status mStatus;
    public long mSize;
    public String mFormat;
    public int downloadIndex = 0;
    public int encrypted = 0;
    public TrackInfo mTrackInfo;
    public ErrorCode errorCode;
    public String errorMsg;
    public int mFileHandleProgress = 0;
    public int mQualityIndex;
    public String subtitle;
    public String mTvId;
    public boolean isSelected;
    /**
     * number starts at 1 and watchNumber at 0; this class exposes getters for both but no setter,
     * so other code must write the public fields directly.
     */
    public int number = 1;
    public int watchNumber = 0;
    public String mTvName;
    public String mTvCoverUrl;
    public int mWatched;
    public boolean cached;

    public boolean isCached() {
        return cached;
    }

    public int getVidType() {
        return vidType;
    }

    public VidAuth getVidAuth() {
        return vidAuth;
    }

    public VidSts getVidSts() {
        return vidSts;
    }

    public int getWatched() {
        return mWatched;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public String getEpisodeNameAr() {
        return episodeNameAr;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public String getAdId() {
        return adId;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public String getEpisodePic() {
        return episodePic;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public enum Status {
        /**
         * The comma before the semicolon is legal syntax and adds no constant; ordinal() and
         * values() follow this declaration order.
         */
        Idle, Prepare, Wait, Start, Stop, Complete, Error, Delete, File,;

        /**
         * Builds a fresh array on each call, in the same order as the declaration, so a caller may
         * change its copy without affecting other callers.
         */
        public static Status[] getAll() {
            return new Status[]{Idle, Prepare, Wait, Start, Stop, Complete, Error, Delete, File};
        }
    }


    public AliyunDownloadMediaInfo() {
    }

    public void setVidType(int vidType) {
        this.vidType = vidType;
    }

    public void setVidAuth(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
    }

    public int getNumber() {
        return number;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setWatched(int watched) {
        mWatched = watched;
    }

    public String getTvCoverUrl() {
        return mTvCoverUrl;
    }

    public void setTvCoverUrl(String tvCoverUrl) {
        mTvCoverUrl = tvCoverUrl;
    }

    public String getTvName() {
        return mTvName;
    }

    public void setTvName(String tvName) {
        mTvName = tvName;
    }

    public String getTvId() {
        return mTvId;
    }

    public void setTvId(String tvId) {
        mTvId = tvId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public void setEpisodeNameAr(String episodeNameAr) {
        this.episodeNameAr = episodeNameAr;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setEpisodePic(String episodePic) {
        this.episodePic = episodePic;
    }

    public void setVid(String vid) {
        this.mVid = vid;
    }

    public String getVid() {
        return mVid;
    }

    public void setQuality(String quality) {
        this.mQuality = quality;
    }

    public String getQuality() {
        return mQuality;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setSavePath(String path) {
        this.mSavePath = path;
    }

    public String getSavePath() {
        return mSavePath;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCoverUrl(String coverUrl) {
        this.mCoverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setStatus(Status status) {
        this.mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setSize(long size) {
        this.mSize = size;
    }

    public long getSize() {
        return mSize;
    }

    public void setFormat(String format) {
        this.mFormat = format;
    }

    public String getFormat() {
        return mFormat;
    }

    public TrackInfo getTrackInfo() {
        return mTrackInfo;
    }

    public void setTrackInfo(TrackInfo trackInfo) {
        this.mTrackInfo = trackInfo;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFileHandleProgress(int mFileHandleProgress) {
        this.mFileHandleProgress = mFileHandleProgress;
    }

    public void setQualityIndex(int index) {
        mQualityIndex = index;
    }

    public int getQualityIndex() {
        return mQualityIndex;
    }

    public boolean equals(Object obj) {
        // Identity is tested first, so an object equals itself even when its vid or quality is
        // empty.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Only this side's vid and quality are tested here: if either is null or "", the item
        // equals nothing but itself, whatever the other object holds.
        if (TextUtils.isEmpty(mVid) || TextUtils.isEmpty(mQuality)) {
            return false;
        }
        AliyunDownloadMediaInfo other = (AliyunDownloadMediaInfo)obj;
        // When either side has a TV id, quality is ignored: vid "v1" with quality "HD" equals vid
        // "v1" with "SD" if either mTvId is set, but not when both are empty. A null vid on the
        // other side gives false, since mVid is known to be non-empty here.
        if (!TextUtils.isEmpty(mTvId) || !TextUtils.isEmpty(other.mTvId)) {
            // 按tvid 判断是否有效
            return mVid.equals(other.mVid);
        }
        if (!mVid.equals(other.mVid)) {
            return false;
        }
        if (!mQuality.equals(other.mQuality)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes only the vid, which every match in equals shares. Arrays.hashCode accepts nulls, so an
     * item without a vid still hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{mVid});
    }

    @Override
    public String toString() {
        // The labels mDownloadIndex and isEncripted print the downloadIndex and encrypted fields,
        // and subtitle and cached do not appear in the text, which matters when searching logs.
        return "AliyunDownloadMediaInfo{" +
                "" +
                "episodeId=" + episodeId +
                ", episodeName='" + episodeName + '\'' +
                ", episodeNameAr='" + episodeNameAr + '\'' +
                ", " +
                "collectStatus='" + collectStatus + '\'' +
                ", adId='" + adId + '\'' +
                ", " +
                "description='" + description + '\'' +
                ", descriptionAr='" + descriptionAr + '\'' +
                ", " +
                "playPosition=" + playPosition +
                ", episodePic='" + episodePic + '\'' +
                ", " +
                "mVid='" + mVid + '\'' +
                ", mQuality='" + mQuality + '\'' +
                ", mProgress=" + mProgress +
                ", mSavePath='" + mSavePath + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mCoverUrl='" + mCoverUrl + '\'' +
                ", mDuration=" + mDuration +
                ", mStatus=" + mStatus +
                ", mSize=" + mSize +
                ", mFormat='" + mFormat + '\'' +
                ", mDownloadIndex=" + downloadIndex +
                ", isEncripted=" + encrypted +
                ", mVidSts=" + vidSts +
                ", mTrackInfo=" + mTrackInfo +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", mFileHandleProgress=" + mFileHandleProgress +
                ", mQualityIndex=" + mQualityIndex +
                ", mTvId='" + mTvId + '\'' +
                ", isSelected=" + isSelected +
                ", number=" + number +
                ", watchNumber=" + watchNumber +
                ", mTvName='" + mTvName + '\'' +
                ", mTvCoverUrl='" + mTvCoverUrl + '\'' +
                ", mWatched=" + mWatched +
                ", vidAuth=" + vidAuth +
                ", vidType=" + vidType +
                '}';
    }
}
