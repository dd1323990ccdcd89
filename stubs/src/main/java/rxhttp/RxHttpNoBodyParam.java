/**
 * Stand-in for RxHttp (rxhttp): the generated builder of a GET (RxHttp.get).
 */
package rxhttp;

import rxhttp.wrapper.param.NoBodyParam;

public class RxHttpNoBodyParam extends RxHttp<NoBodyParam, RxHttpNoBodyParam> {

    RxHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }
}
