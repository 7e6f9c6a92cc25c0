package app.ui;

/**
 * 数据标记
 */
public interface Marker<T> {

}
