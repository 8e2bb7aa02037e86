package unnamed;

/** One rule of the streak config (parsed by fastjson): id code, minimum streak and draw index. */
public class RangeItem {
    public String code;
    public Integer type;
    public Integer count;
}
