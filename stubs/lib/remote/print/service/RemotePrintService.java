package lib.remote.print.service;

import java.io.ByteArrayOutputStream;

import lib.remote.print.service.ipc.PrintServiceInterface;

/**
 * Stand-in for the remote print service app: keeps the bytes it is sent and answers their count.
 */
public class RemotePrintService extends PrintServiceInterface.Stub {
  public final ByteArrayOutputStream received = new ByteArrayOutputStream();
  public int type;

  @Override
  public int sendData(byte[] data, int type) {
    received.write(data, 0, data.length);
    this.type = type;
    return data.length;
  }
}
