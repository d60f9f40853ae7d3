/*
 * Wraps a stream so that skip keeps calling the underlying skip until n bytes are skipped or a
 * call skips nothing. It returns the total, which can fall short of n at the end of the stream.
 */
package com.evtaza.utils.image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 直接使用InputStream过滤器忽略指定长度
 */
public class SkippingInputStream extends FilterInputStream {
    protected SkippingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        long total = 0;
        long cur = 0;

        while ((total < n)) {
            cur = in.skip(n - total);

            //没有更多字节
            if (cur == 0) {
                break;
            }

            total += cur;
        }

        //返回跳过长度

        return total;
    }
}
