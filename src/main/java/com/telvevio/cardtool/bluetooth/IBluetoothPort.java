package com.telvevio.cardtool.bluetooth;

/**
 * Byte-stream port to the reader; read(byte[]) fills the buffer and returns the byte count.
 */
public interface IBluetoothPort {
    //蓝牙打开连接
    public void open();

    //读
    /**
     * @param buffer
     * @return
     */
    public int read(byte[] buffer);

    //读
    /**
     * @return
     */
    public byte[] read();

    //可读数据
    public int available();

    //写
    /**
     * @param data
     */
    public int write(byte[] data);

    //关闭连接
    public void close();

    /**获取状态
     */
    public int getState();
}
