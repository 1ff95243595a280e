package tr.com.cyriro.turkuaz.network;

import androidx.annotation.Nullable;

/**
 * Result of a Turkuaz call: exactly one of result and error is set.
 */
public interface RPPCallback<T> {

    void onComplete(@Nullable T result, @Nullable RPPException error);
}
