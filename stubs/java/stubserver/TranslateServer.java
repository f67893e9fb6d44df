/*
 * Stand-in for the translate service the app reaches over gRPC (translate.Translate, src/main/proto/translate.proto):
 * a plain gRPC server on this machine. Translation can't be had here, so TranslateText answers with its input
 * tagged with the target language ("[hi] Hello"); ReportCall keeps each call report and answers code 0.
 * Tests and the start command start it in-process and point the app at it with the system property
 * app.translate_address.
 */
package stubserver;

import com.gitkb.go.translate.Translate;
import com.gitkb.go.translate.TranslateGrpc;

import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TranslateServer {

    /** The call reports received, oldest first. */
    public final List<Translate.CallReportRequest> reports = new CopyOnWriteArrayList<>();
    private final Server server;

    private TranslateServer(int port) {
        server = OkHttpServerBuilder.forPort(port, InsecureServerCredentials.create())
                .addService(new TranslateGrpc.TranslateImplBase() {
                    @Override
                    public void translateText(Translate.TranslateTextRequest request,
                                              StreamObserver<Translate.TranslateTextResponse> answer) {
                        if (request.getTarget().isEmpty()) {
                            answer.onError(Status.INVALID_ARGUMENT.withDescription("No target language").asRuntimeException());
                            return;
                        }
                        String text = request.getText().isEmpty() ? "" : "[" + request.getTarget() + "] " + request.getText();
                        answer.onNext(Translate.TranslateTextResponse.newBuilder().setText(text).build());
                        answer.onCompleted();
                    }

                    @Override
                    public void reportCall(Translate.CallReportRequest request,
                                           StreamObserver<Translate.CallReportResponse> answer) {
                        reports.add(request);
                        answer.onNext(Translate.CallReportResponse.newBuilder().setCode(0).setMsg("ok").build());
                        answer.onCompleted();
                    }
                })
                .build();
    }

    /** Starts a server on the given loopback port; 0 picks a free one. */
    public static TranslateServer start(int port) throws IOException {
        TranslateServer translate = new TranslateServer(port);
        translate.server.start();
        return translate;
    }

    /** host:port, as app.translate_address takes it. */
    public String address() {
        return "127.0.0.1:" + server.getPort();
    }

    public void stop() {
        server.shutdownNow();
    }
}
