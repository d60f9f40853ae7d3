/*
 * Holds one idea record: the database fields plus an in-memory list of text lines built from the
 * JSON stored in contentStr. After a load, init() parses contentStr into content. If that fails it
 * falls back to a plain-string format, pairing those strings with the .pcm files in the idea's
 * directory. It then writes the list back to contentStr and rebuilds a concatenated display
 * string. appendContent and insertContent edit the list and rerun the same sync, and reay4Save
 * refreshes contentStr from the list. The status strings, content and position stay in memory
 * only, since the table adapter persists just the eleven column fields.
 */
package com.normevia.launcher.model.idea;

import com.google.gson.reflect.TypeToken;
import com.evtaza.matcher.Equalable;
import com.evtaza.extend.sns.util.JsonUtils;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.normevia.launcher.voice.VoiceManager;
import com.normevia.withu.R;

import java.util.ArrayList;

public class IdeaInfo extends BaseModel implements Equalable, Cloneable {

    /**
     * Primary key; equals compares only this value.
     */
    long identification;
    long createDate;
    long lastDate;
    String title;
    /**
     * Persisted JSON form of content; initContent and reay4Save keep the two in step.
     */
    String contentStr = "";
    String groupName;
    int status;
    /**
     * This field and pcmFilesStr hold JSON arrays of file paths, read and written through the
     * get/set pairs below.
     */
    String imageFilesStr;
    String pcmFilesStr;
    String mergedFilename;
    int ideaType;//颜色分类

    /**
     * Not a column; rebuilt from contentStr by initContent.
     */
    ArrayList<LineInfo> content;//内容数据结构

    String operateStatus;//操作状态
    String menuStatus;//菜卖状态
    String playStatus;//播放状态

    String displayContentStr;//显示字符串

    private int position;

    private void initContent() {
        // Reparse only when the list is null or empty, so after edits the in-memory list wins over
        // contentStr. A parse failure is swallowed and leaves the list as it was.
        if (CollectionUtils.isNullOrEmpty(content)) {
            try {
                content = JsonUtils.fromJsonList(contentStr, new TypeToken<ArrayList<LineInfo>>() {
                }.getType());
            } catch (Exception e) {
            }
        }

        // Fallback for contentStr holding a JSON array of plain strings rather than line objects.
        if (CollectionUtils.isNullOrEmpty(content)) {

            ArrayList<String> textList = null;
            try {
                textList = JsonUtils.fromJsonList(contentStr, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
            }

            // Nothing usable in either format: leave an empty list and return early, skipping the
            // resync below, so contentStr and displayContentStr stay unchanged.
            if (CollectionUtils.isNullOrEmpty(textList)) {
                if (content == null) {
                    content = new ArrayList<>();
                }
                return;
            }

            if (content == null) {
                content = new ArrayList<>();
            }

            // Each .pcm file in this idea's directory is paired by index with a text line,
            // following the order in which the listing returns the files.
            ArrayList<String> pcmList = FileUtils.listFilesWithSuffix(VoiceManager.getInstance().getIdeaDir(this), ".pcm");
            // No audio: all strings are joined into one line whose id is the idea's own
            // identification, e.g. ["ab","cd"] becomes one line "abcd".
            if (CollectionUtils.isNullOrEmpty(pcmList)) {
                String content = "";
                for (int i = 0; i < textList.size(); i++) {
                    content += textList.get(i);
                }
                LineInfo lineInfo = new LineInfo(this.getIdentification(), content);
                this.content.add(lineInfo);
            } else {

                for (int i = 0; i < pcmList.size(); i++) {
                    long lineId = i;
                    try {
                        // File name minus extension becomes the line id, e.g. 1700.pcm gives 1700;
                        // a non-numeric name keeps the index i.
                        lineId = Long.parseLong(FileUtils.getFileNameWithoutExtension(pcmList.get(i)));
                    } catch (Exception e) {
                    }
                    //以免出现多出pcm文件的情况
                    if (i < textList.size()) {
                        LineInfo lineInfo = new LineInfo(lineId, textList.get(i));
                        this.content.add(lineInfo);
                    }
                }

                // Texts beyond the audio count get their index as id. Example: texts t0, t1, t2
                // with 1700.pcm and 1800.pcm give lines (1700,t0), (1800,t1), (2,t2).
                if (pcmList.size() < textList.size()) {
                    for (int i = pcmList.size(); i < textList.size(); i++) {
                        LineInfo lineInfo = new LineInfo(i, textList.get(i));
                        this.content.add(lineInfo);
                    }
                }
            }

        }

        if (content == null) {
            content = new ArrayList<>();
        }
        // Write the normalized list back so a later save stores the line-object format, then
        // rebuild the display text.
        contentStr = JsonUtils.toJson(content);
        initDiaplayContentStr();
    }

    /**
     * Concatenates every line's text in order with no separator, treating null text as empty.
     */
    private void initDiaplayContentStr() {
        if (CollectionUtils.isNullOrEmpty(content)) {
            displayContentStr = "";
        }
        displayContentStr = "";
        for (LineInfo contentInfo : content) {
            displayContentStr += (contentInfo.getLineText() == null ? "" : contentInfo.getLineText());
        }
    }

    /**
     * Parses pcmFilesStr on each call; only setPcmFiles writes the stored value.
     */
    public ArrayList<String> getPcmFiles() {
        return JsonUtils.fromJsonList(pcmFilesStr, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void setPcmFiles(ArrayList<String> files) {
        pcmFilesStr = JsonUtils.toJson(files);
    }

    public ArrayList<String> getImageFiles() {
        return JsonUtils.fromJsonList(imageFilesStr, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void setImageFiles(ArrayList<String> files) {
        imageFilesStr = JsonUtils.toJson(files);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public long getIdentification() {
        return identification;
    }

    public int getIdeaType() {
        return ideaType;
    }

    public void setIdeaType(int ideaType) {
        this.ideaType = ideaType;
    }

    public void setIdentification(long identification) {
        this.identification = identification;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the strings as a JSON array in contentStr without touching content; init() rebuilds
     * content from it only while content is null or empty.
     */
    public void setContent(ArrayList<String> content) {
        contentStr = JsonUtils.toJson(content);
    }

    public ArrayList<LineInfo> getContent() {
        return content;
    }

    /**
     * After adding, initContent skips parsing because the list is now non-empty, and just
     * reserializes contentStr and the display string.
     */
    public void appendContent(LineInfo item) {
        if (item == null) {
            return;
        }
        if (content == null) {
            content = new ArrayList<LineInfo>();
        }
        content.add(item);
        initContent();
    }

    /**
     * Same as appendContent but at index; an index outside 0..size throws
     * IndexOutOfBoundsException from ArrayList.add before any resync.
     */
    public void insertContent(int index, LineInfo item) {
        if (item == null) {
            return;
        }
        if (content == null) {
            content = new ArrayList<LineInfo>();
        }
        content.add(index, item);
        initContent();
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Syncs contentStr from the list, writing the literal [] when the list is null or empty so the
     * column does not keep old lines.
     */
    public void reay4Save() {
        if (CollectionUtils.isNullOrEmpty(content)) {
            contentStr = "[]";
        } else {
            contentStr = JsonUtils.toJson(content);
        }
    }

    /**
     * Needed after loading from the table, which fills contentStr but does not set content.
     */
    public void init() {
        initContent();
    }

    /**
     * Returns empty until init or an edit has built the display string.
     */
    public String getDisplayContentStr() {
        return displayContentStr == null ? "" : displayContentStr;
    }

    public String getMergedFilename() {
        return mergedFilename;
    }

    public void setMergedFilename(String mergedFilename) {
        this.mergedFilename = mergedFilename;
    }

    public void setMenuStatus(String status) {
        menuStatus = status;
    }

    public String getMenuStatus() {
        return menuStatus;
    }

    public void setPlayStatus(String status) {
        playStatus = status;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public void setOperateStatus(String status) {
        operateStatus = status;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    /**
     * Values for the persisted status field.
     */
    public class IdeaInfoStatus {
        public final static int NORMAL = 0;
        public final static int DELETED = 1;
        public final static int HIDDEN = 2;
    }

    @Override
    public boolean equal(Object o) {
        // Delegates to equals, so two ideas match when their identification values match.
        return equals(o);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof IdeaInfo)) {
            return false;
        }
        // Equality rests only on the primary key; all other fields may differ.
        return identification == ((IdeaInfo) o).getIdentification();
    }

    /**
     * Maps ideaType 0 to 4 to colors from the app resources; any other value is returned unchanged
     * and used directly as the color int.
     */
    public int getIdeaColorByType() {
        int color = 0;
        switch (ideaType) {
            case 0 : color = ResourceUtils.getInstance().getColor(R.color.idea_color_0); break;
            case 1 : color = ResourceUtils.getInstance().getColor(R.color.idea_color_1); break;
            case 2 : color = ResourceUtils.getInstance().getColor(R.color.idea_color_2); break;
            case 3 : color = ResourceUtils.getInstance().getColor(R.color.idea_color_3); break;
            case 4 : color = ResourceUtils.getInstance().getColor(R.color.idea_color_4); break;
            default: color = ideaType; break;
        }
        return color;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
