/*
 * Immutable pair of id and title for one coin-earning entry. Both values are set only in the
 * constructor.
 */
package name.iiii.qqdzzhelper.modules.home.dto;

/**
 * 赚金币条目
 */
public class GetScoreVO {

    private String id;
    private String title;

    public GetScoreVO(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
