package callback;

public interface ResultListener {
    /**
     *
     * @param position 位置
     * @param text 文字
     */
    public void getResult(int position, String text);
}
