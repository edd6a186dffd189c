package lib.remote.print.service.ipc;

// The remote print service's interface: sends data to its printer and answers a status code.
interface PrintServiceInterface {
    int sendData(in byte[] data, int type);
}
