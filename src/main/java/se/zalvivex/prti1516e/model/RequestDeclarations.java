package se.zalvivex.prti1516e.model;

public class RequestDeclarations extends Request1516 {
    private boolean _verbose = false;

    public RequestDeclarations(){
        super();
    }
    
    /**
     * Perform a request for Declarations statistics from a federate.
     * The verbose flag of the request is set to the inverse of the argument.
     */
    @SuppressWarnings("unused")
    public RequestDeclarations(boolean verbose) {
        super();
        // Passing false gives a verbose request and passing true a non-verbose one. The
        // no-argument constructor leaves it non-verbose.
        if (!verbose){
            this._verbose = true;
        }
    }

    @Override
    public void execute(RequestVisitor visitor) {
        // Double dispatch: the visitor overload taking RequestDeclarations is picked at compile
        // time here.
        visitor.executeRequest(this);
    }
    
    public boolean isVerbose(){
        return _verbose;
    }

    /* For Serialization */
    static final long serialVersionUID = 1669921583574991419L;
}
