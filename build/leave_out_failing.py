#!/usr/bin/env python3
"""Compiles (mvn compile), and moves each first-commit source that fails into the not-compiling
section of build/not-built.txt, until the rest compiles. `--retry` first takes every file of that
section back in, to see which compile now. Maven arguments after `--` are passed on (e.g. -o)."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'not-built.txt')
MARK = '# Not compiling yet'
SRC_IN = os.path.join(ROOT, 'target', 'src-in') + '/'
ERR = re.compile(r'(?:file://)?(' + re.escape(SRC_IN) + r'[^\s:\[]+\.(?:kt|java))')


def read():
    text = open(LIST).read()
    head, _, tail = text.partition(MARK)
    return head, [l.strip() for l in tail.splitlines() if l.strip() and not l.startswith('#')]


def write(head, out):
    with open(LIST, 'w') as f:
        f.write(head + MARK + '\n' + ''.join(p + '\n' for p in sorted(set(out))))


def main():
    args = sys.argv[1:]
    mvn = args[args.index('--') + 1:] if '--' in args else []
    head, out = read()
    if '--retry' in args:
        out = []
        write(head, out)
    for round_ in range(1, 60):
        r = subprocess.run(['mvn', '-B', '-q', 'compile'] + mvn, cwd=ROOT, capture_output=True, text=True)
        log = r.stdout + r.stderr
        bad = {m.group(1)[len(SRC_IN):] for m in ERR.finditer(log)
               if re.search(r'(^|\s)(e:|\[ERROR\])', log[max(0, m.start() - 40):m.start()])}
        if r.returncode == 0:
            print(f'round {round_}: compiles; {len(out)} files in the not-compiling list')
            return 0
        if not bad:
            sys.stderr.write(log[-6000:])
            print(f'round {round_}: the build fails outside the first-commit sources')
            return 1
        out += bad
        write(head, out)
        print(f'round {round_}: {len(bad)} more out, {len(out)} in the not-compiling list', flush=True)
    return 1


if __name__ == '__main__':
    sys.exit(main())
