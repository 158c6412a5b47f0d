package unnamed;

/**
 * A yes/no check (the type ExceptionHelper implements under this lost name).
 */
public interface BooleanCheck {
    boolean test();
}
