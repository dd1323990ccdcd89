/**
 * Stand-in for RxHttp (rxhttp): the generated builder of a JSON-body POST (RxHttp.postJson).
 */
package rxhttp;

import rxhttp.wrapper.param.JsonParam;

public class RxHttpJsonParam extends RxHttp<JsonParam, RxHttpJsonParam> {

    RxHttpJsonParam(JsonParam param) {
        super(param);
    }
}
