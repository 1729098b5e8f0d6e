package core;

public interface Converter<I, O> {
}
