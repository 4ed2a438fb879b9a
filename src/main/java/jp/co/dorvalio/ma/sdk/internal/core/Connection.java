package jp.co.dorvalio.ma.sdk.internal.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * ネットワークとの通信を担うインタフェース。
 */
public interface Connection {
    /**
     * ネットワークと接続する。
     * @throws IOException 入出力エラーなどが発生した場合
     */
    void connect() throws IOException;

    /**
     * ネットワークから切断する。
     */
    void disconnect();

    /**
     * レスポンスのコードを取得する。
     * @return レスポンスコード
     * @throws IOException 入出力エラーが発生した場合
     */
    int getResponseCode() throws IOException;

    /**
     * 指定したヘッダーを取得する。
     * @param header ヘッダーの名前
     * @return 指定したヘッダーの値
     */
    List<String> getHeaders(String header);

    /**
     * ネットワークから取得したデータのInputStreamを取得する。
     * @return ネットワークから取得したデータのInputStream
     * @throws IOException 入出力エラーが発生した場合
     */
    InputStream getInputStream() throws IOException;
}
